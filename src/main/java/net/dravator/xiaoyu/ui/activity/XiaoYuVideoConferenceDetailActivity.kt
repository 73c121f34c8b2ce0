/*
 * Shows one video conference's details, fetched by id through RtcViewModel. initBundle reads the
 * id and starts loadConferenceDetail. That method observes the getMeetingInfo result with this
 * activity as owner and passes each emission to showConferenceDetail. The views are filled only
 * for a successful result whose nested data is present, and the conference state decides how end
 * time and total time are shown.
 */
package net.dravator.xiaoyu.ui.activity

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.dao.model.response.gyqmp.GyQmpBaseResponse
import com.dravator.basic.dao.model.response.xiaoyu.XiaoYuConferenceBean

import adapter.MemberListAdapter

import net.dravator.politics.vm.RtcViewModel
import net.dravator.xiaoyu.R
import net.dravator.xiaoyu.databinding.XiaoyuActivityVideoConferDetailBinding
import net.dravator.xiaoyu.net.ApiResult

import dateutil.DateUtils

import util.StringUtils

@Route(path = "/xiaoyu/XiaoYuVideoConferenceDetailActivity")
class XiaoYuVideoConferenceDetailActivity : BaseTitleActivity<XiaoyuActivityVideoConferDetailBinding>() {

    /**
     * Created on first access through viewModel and scoped to this activity.
     */
    private val viewModelLazy: Lazy<RtcViewModel> = viewModels()
    val viewModel: RtcViewModel
        get() = viewModelLazy.value


    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)

        titleBar.apply {
            visibility = View.VISIBLE
            setLeftButton(
                0,
                R.drawable.ic_back_black
            ) { finish() }
        }

        titleLine.visibility = View.GONE

    }


    override fun getTitleText(): String = getString(R.string.xiaoyu_meeting_detail)


    override fun initBundle(savedInstanceState: Bundle?): Boolean {
        // The id is read from the bundle given to initBundle, so a null bundle or a missing "id"
        // key gives null and no request is made.
        val id = savedInstanceState?.getString("id")
        loadConferenceDetail(id)
        return super.initBundle(savedInstanceState)
    }

    fun loadConferenceDetail(id : String?) {
        // The !! below relies on StringUtils.isEmpty treating null as empty.
        if(!StringUtils.isEmpty(id)) {
            viewModel.getMeetingInfo(id!!).observe(this){
                showConferenceDetail(it)
            }
        }
    }

    fun showConferenceDetail(result : ApiResult<GyQmpBaseResponse<XiaoYuConferenceBean>>) {
        // Failed results and a missing inner data object leave every view as it was.
        if(result is ApiResult.Success){
            result.data?.data?.let {
                viewBinding.apply {
                    tvTitle.text = it.name
                    tvName.text = String.format(getString(R.string.xiaoyu_the_host_name), it.userName.toString())
                    tvMemberNum.text = String.format(getString(R.string.xiaoyu_member_num), it.joinNum.toString(), it.userNum.toString())
                    tvDepartment.text = it.orgName
                    tvStartTime.text = it.startTime
                    when (it.state) {
                        2 -> {
                            //已结束会议
                            tvEndTime.text =
                                DateUtils.formatDate(it.endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")
                            tvSumTime.text =
                                DateUtils.formatDuration(((it.duration ?: 0) * 60 * 1000).toLong())
                            cvSumTime.visibility = View.VISIBLE
                        }
                        // The total-time card is not made visible for this state.
                        3 -> {
                            //已取消会议
                            tvEndTime.text =
                                DateUtils.formatDate(it.cancelTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")
                        }
                        else -> {
                            // predictDuration is passed to addHours and may be fractional. For
                            // example, 1.5 puts the end time 90 minutes after startTime and gives
                            // a total of 5,400,000 ms.
                            val hour : Float = it.predictDuration?.toFloat() ?: 0f

                            tvEndTime.text=DateUtils.addHours(it.startTime,hour, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm")

                            tvSumTime.text = DateUtils.formatDuration((hour * (60 * 60 * 1000L)).toLong())
                            cvSumTime.visibility = View.VISIBLE
                        }
                    }

                    // The member list is given a new adapter and shown only when userList has
                    // entries; otherwise it keeps its layout visibility.
                    if (!it.userList.isNullOrEmpty()) {
                        val adapter = MemberListAdapter()
                        adapter.setList(it.userList)
                        rlMemberList.adapter = adapter
                        rlMemberList.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

}
