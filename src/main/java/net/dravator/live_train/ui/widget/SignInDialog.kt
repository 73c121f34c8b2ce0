/*
 * Shows a dialog where the user signs in to a live session and sees whether they already have. On
 * setup it asks the view model for the current sign state and forwards any result into
 * signStateData. An observer on signStateData switches the views between the unsigned layout
 * (state 0) and the signed layout (state 1). Tapping the sign icon sends a sign request, and if it
 * succeeds the dialog posts state 1 with the current time itself. setLiveId must be called before
 * initWidget runs, because a null liveId means nothing is fetched and taps do nothing.
 */
package net.dravator.live_train.ui.widget

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import util.ToastUtils2
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.response.train.SignStateResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import common.BaseDialog
import net.dravator.live_train.R
import net.dravator.live_train.base.Resource
import net.dravator.live_train.viewmodel.LiveDetailViewModel
import dateutil.DateUtils

class SignInDialog : BaseDialog() {

    private var liveId: String? = null
    private val viewModel by viewModels<LiveDetailViewModel>()
    /**
     * Read by the ticker in showCurrentTime on every pass, so setting it to true stops the clock.
     */
    private var isSigned = false
    /**
     * Holds the latest sign state. The observer below reacts to every value posted here, whether
     * it comes from the fetch, a successful sign or outside code.
     */
    val signStateData = MutableLiveData<SignStateResponse?>()

    override fun getBgColorRes(): Int {
        return R.color.login_register_bg
    }

    override fun getContentLayoutId(): Int {
        return R.layout.layout_sign_in
    }

    fun setLiveId(liveId: String) {
        this.liveId = liveId
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        isCancelable = true
        findViewById<View>(R.id.iv_close).setOnClickListener { view -> dismiss() }

        val ivSign = findViewById<ImageView>(R.id.iv_sign)
        val ivSignSuc = findViewById<ImageView>(R.id.iv_sign_suc)
        val ivSignShadow = findViewById<ImageView>(R.id.iv_sign_shadow)
        val tvSignIn = findViewById<TextView>(R.id.tv_sign_in)
        val tvSignSuc = findViewById<TextView>(R.id.tv_sign_suc)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvTime = findViewById<TextView>(R.id.tv_time)
        val tvSignInState = findViewById<TextView>(R.id.tv_sign_in_state)

        val themeColor = AppThemeInstance.getInstance().getThemeColor()
        tvSignSuc.setTextColor(themeColor)
        ivSign.setColorFilter(themeColor)
        ivSignShadow.setColorFilter(themeColor)
        ivSignSuc.setColorFilter(themeColor)

        tvTitle.text = DateUtils.format(System.currentTimeMillis(), "yyyy年MM月dd日")

        // Reads signStateData.value instead of the lambda argument. A null value is ignored, and a
        // state other than 0 or 1 leaves the views unchanged.
        signStateData.observe(this) {
            signStateData.value?.let { response ->
                when (response.signState) {
                    0 -> {
                        isSigned = false
                        ivSign.alpha = 1f
                        ivSign.isClickable = true
                        ivSignShadow.visibility = View.VISIBLE
                        tvSignIn.visibility = View.VISIBLE
                        tvSignSuc.visibility = View.GONE
                        ivSignSuc.visibility = View.GONE
                        tvTime.visibility = View.VISIBLE
                        // Starts a ticker that runs until isSigned turns true or lifecycleScope is
                        // cancelled.
                        showCurrentTime(tvTime)
                        tvSignInState.visibility = View.VISIBLE
                    }
                    1 -> {
                        isSigned = true
                        ivSign.alpha = .06f
                        ivSign.isClickable = false
                        tvSignIn.visibility = View.GONE
                        ivSignShadow.visibility = View.INVISIBLE
                        tvSignSuc.visibility = View.VISIBLE
                        ivSignSuc.visibility = View.VISIBLE
                        tvTime.visibility = View.GONE
                        // Fills the sign_in_time string with the signTime from the server, or with
                        // the local timestamp posted after signing.
                        tvSignInState.text = getString(R.string.sign_in_time, response.signTime)
                    }
                }
            }
        }

        liveId?.let {
            // Only a Success with non-null data is forwarded, so loading and error results leave
            // the views in their layout defaults.
            viewModel.getSignState(it).observe(this) { ret ->
                if (ret is Resource.Success) {
                    ret.data?.let { data ->
                        signStateData.postValue(data)
                    }
                }
            }
        }

        ivSign.setOnClickListener {
            liveId?.let {
                // Each tap observes the LiveData returned by a new userToSign call.
                viewModel.userToSign(it).observe(this) { ret ->
                    if (ret is Resource.Success) {
                        if (ret.data?.isData == true) {
                            // Builds the signed state locally instead of fetching it again.
                            // postValue delivers it to the observer on the main thread, which sets
                            // isSigned and ends the ticker.
                            signStateData.postValue(SignStateResponse(1, DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")))
                        } else {
                            ToastUtils2.show(ret.data?.msg ?: "签到异常，请重试")
                        }
                    } else if (ret is Resource.Error) {
                        ToastUtils2.show(ret.message)
                    }
                }
            }
        }
    }

    /** Refreshes the time label once per second until the user has signed in. */
    fun showCurrentTime(view: TextView) {
        val time = 0
        flow {
            // Counts down from Int.MAX_VALUE, which at one emission per second makes the isSigned
            // break the only practical way out.
            var i = Int.MAX_VALUE
            while (i > -1) {
                if (isSigned) {
                    break
                }
                emit(i)
                // Skips the delay only on the last count, i == 0.
                if (i != time) {
                    delay(1000)
                }
                i--
            }
        }.onEach {
            // Ignores the emitted count and shows the current wall-clock time on each tick.
            view.text = DateUtils.formatTime(System.currentTimeMillis())
        }.flowOn(Dispatchers.Main).launchIn(lifecycleScope);
    }

}
