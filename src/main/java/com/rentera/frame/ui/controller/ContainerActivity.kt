package com.rentera.frame.ui.controller

import android.content.Intent
import android.support.v4.app.Fragment
import com.rentera.foreign.R
import com.rentera.frame.base.BaseControllerActivity
import com.rentera.frame.base.BaseControllerFragment
import com.rentera.frame.controller.PageEnum

/**
 * Hosts one page: the fragment of the PageEnum found under PAGE in the extras, with the extras as
 * its arguments. The layout also holds the include_loading overlay that pages show while a
 * request runs.
 */
class ContainerActivity : BaseControllerActivity() {
    /** Class of the hosted page fragment, read by AppManager. */
    var fragmentClass: Class<*>? = null
        private set

    override fun layoutId(): Int = R.layout.activity_container

    override fun InitView() {
        val page = intent.getSerializableExtra(PAGE) as PageEnum
        fragmentClass = page.value
        // After a re-creation the fragment manager has restored the page already.
        if (supportFragmentManager.findFragmentById(R.id.frame_container) == null) {
            val fragment = page.value.newInstance() as Fragment
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(R.id.frame_container, fragment).commit()
        }
    }

    private fun page(): Fragment? = supportFragmentManager.findFragmentById(R.id.frame_container)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Pages start other pages from this activity, so their results arrive here; BaseFragment
        // passes them on to onActResult. Results of the fragment's own requests (upper 16 bits
        // set) were already delivered to it by super.
        if (requestCode shr 16 == 0) page()?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // A page returning true has handled Back itself.
        val fragment = page()
        if (fragment is BaseControllerFragment && fragment.onBackPressed()) return
        super.onBackPressed()
    }

    companion object {
        /** Extras key of the PageEnum; distinct from the keys pages use. */
        const val PAGE = "com.rentera.frame.ui.controller.PAGE"
    }
}
