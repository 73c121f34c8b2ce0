/*
 * Hosts two MemberListFragment children for the topic in the arguments: one in fl_principal
 * created with false, one in fl_all created with true, and each also gets the topic's isLeader and
 * id. refresh forwards to every child of that type.
 */
package com.dravator.collaborative.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dravator.basic.dao.model.response.group.TopicInfoBean
import com.dravator.collaborative.R

/** A topic's members: those of one's own organisation (a leader may delete them) over all members. */
class MemberSettingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.collaborative_fragment_member_setting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores both children itself, and adding
        // them again would stack duplicates.
        if (savedInstanceState != null) return
        // Throws if the arguments or the topic under KEY_DATA are missing, so create the fragment
        // through newInstance.
        val topic = requireArguments().getParcelable<TopicInfoBean>("KEY_DATA")!!
        // commitNow adds the children at once, so a refresh right after this finds them.
        childFragmentManager.beginTransaction()
            .add(R.id.fl_principal, MemberListFragment.newInstance(false, topic.isLeader, topic.id))
            .add(R.id.fl_all, MemberListFragment.newInstance(true, topic.isLeader, topic.id))
            .commitNow()
    }

    /** Loads both lists again (after members were added). */
    fun refresh() {
        childFragmentManager.fragments.forEach { (it as? MemberListFragment)?.refresh() }
    }

    companion object {
        fun newInstance(topic: TopicInfoBean) = MemberSettingFragment().apply {
            arguments = Bundle().apply { putParcelable("KEY_DATA", topic) }
        }
    }
}
