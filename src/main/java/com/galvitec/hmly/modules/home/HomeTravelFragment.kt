/*
 * Shows two TravelTabFragment pages, one per tab index, in a pager linked to the tab layout, and
 * opens ActivityPublishActivity from the add button.
 */
package com.galvitec.hmly.modules.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galvitec.hmly.R
import com.galvitec.hmly.modules.home.travel.TravelTabFragment
import com.galvitec.hmly.modules.map.ActivityPublishActivity
import com.evverio.component.base.BaseFragment
import com.evverio.component.base.BaseFragmentPagerAdapter
import kotlinx.android.synthetic.main.fragment_home_travel.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivity

class HomeTravelFragment : BaseFragment() {

    override fun setLayoutID(): Int = R.layout.fragment_home_travel
    override fun initView(savedInstanceState: Bundle?) {
        // The child fragment manager owns the pages because they live inside this fragment.
        viewPager.adapter = object : BaseFragmentPagerAdapter(childFragmentManager, "游历", "观光") {
            override fun getItem(position: Int): Fragment = TravelTabFragment(position)
        }
        // With two pages, a limit of 2 keeps both alive while swiping.
        viewPager.offscreenPageLimit = 2
        tabLayout.setupWithViewPager(viewPager)
        ivAdd.onClick {
            startActivity<ActivityPublishActivity>()
        }
    }
}
