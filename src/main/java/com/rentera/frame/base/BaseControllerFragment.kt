/*
 * Base fragment that ties together a HttpTool, a loading overlay, an optional pull-to-refresh
 * layout and a shared title bar. Init creates the HttpTool with the listener from getHttpListener,
 * then calls InitLoad. Each request reports through httpResultListener. onStart shows the overlay
 * unless the url id is in ObjParams.load_list, and onEnd stops refresh and load animations and
 * hides the overlay. onSuccess parses the common BaseBean envelope and either sends the user back
 * to login or forwards the result to onNetSuccess. Subclasses react through the open hooks rather
 * than the listener itself.
 */
package com.rentera.frame.base

import android.support.constraint.ConstraintLayout
import android.support.design.widget.AppBarLayout
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cn.rentera.url.http.HttpTool
import com.rentera.foreign.R
import com.rentera.foreign.bean.Account
import com.rentera.foreign.ui.page.account.LoginFgm
import com.rentera.foreign.utils.snackbar.TSnackbarUtils
import com.rentera.frame.bean.BaseBean
import com.rentera.frame.controller.PageEnum
import com.rentera.frame.mgr.AppManager
import com.rentera.frame.net.HttpResultListener
import com.rentera.frame.tool.BarTool
import com.rentera.frame.tool.SaveTool
import com.rentera.frame.tool.gson.GsonTool
import com.rentera.frame.tool.refresh.RefreshLoadListener
import com.rentera.frame.tool.refresh.RefreshLoadTool
import com.rentera.frame.ui.controller.StartTool
import com.rentera.frame.url.ObjParams
import com.rentera.frame.utils.StringUtils
import com.google.gson.JsonElement
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

abstract class BaseControllerFragment : BaseFragment() {
    /**
     * Created in InitHttp, so it stays null until Init has run.
     */
    var httpTool: HttpTool? = null

    /**
     * Set by showLoading from the activity's include_loading view and read by hideLoading, so
     * hiding only works after a show has found the view.
     */
    var loading: ConstraintLayout? = null
    override fun Init() {
        InitHttp()
        InitLoad()
    }

    open fun InitLoad() {}

    /**
     * Filled by InitRefreshLayout, or by refresh and load while it is still null; finishRefresh
     * stops this layout's animations.
     */
    open var refresh_layout: SmartRefreshLayout? = null

    /**
     * Finishes both the stored layout and any R.id.refresh_layout view in this fragment's view;
     * requireView throws if the fragment's view has not been created or was already destroyed.
     */
    open fun finishRefresh() {
        if (refresh_layout != null) {
            RefreshLoadTool.finishRefreshAndLoad(refresh_layout)
        }
        val view = requireView().findViewById<View>(R.id.refresh_layout)
        if (view != null) {
            RefreshLoadTool.finishRefreshAndLoad(view as SmartRefreshLayout?)
        }
    }

    open fun InitRefreshLayout() {
        InitRefreshLayout(true)
    }

    /**
     * Looks up R.id.refresh_layout, stores it and registers a listener that sends pull-to-refresh
     * to refresh and load-more to load; load is passed on to RefreshLoadTool. Nothing happens if
     * the layout has no such view.
     */
    open fun InitRefreshLayout(load: Boolean) {
        val view = requireView().findViewById<View>(R.id.refresh_layout)
        if (view != null) {
            refresh_layout = view as SmartRefreshLayout?
            if (refresh_layout != null) {

                RefreshLoadTool.InitRefreshLoad(refresh_layout, load, object : RefreshLoadListener {
                    override fun onRefresh(refreshlayout: RefreshLayout) {
                        this@BaseControllerFragment.refresh(refresh_layout)
                    }

                    override fun onLoadmore(refreshlayout: RefreshLayout) {
                        this@BaseControllerFragment.load(refresh_layout)
                    }

                })
            }
        }
    }

    /**
     * Open hook; the base version only records the layout when none is stored yet.
     */
    open fun refresh(refreshlayout: SmartRefreshLayout?) {
        if (refresh_layout == null) {
            refresh_layout = refreshlayout
        }
    }

    open fun load(refreshlayout: SmartRefreshLayout?) {
        if (refresh_layout == null) {
            refresh_layout = refreshlayout
        }
    }

    /**
     * The parent of layout_tab_top must supply LinearLayout.LayoutParams, or the cast throws; the
     * top margin becomes the status bar height and is changed in place without reassigning
     * layoutParams.
     */
    open fun setTopLayout(layout_tab_top: LinearLayout) {
        val layoutParams = layout_tab_top.layoutParams
        (layoutParams as LinearLayout.LayoutParams).topMargin = BarTool.getStatusBarHeight(act)
    }

    /**
     * Same as setTopLayout, but requires a FrameLayout parent.
     */
    open fun setTopLayoutFrameLayout(layout_tab_top: LinearLayout) {
        val layoutParams = layout_tab_top.layoutParams
        (layoutParams as FrameLayout.LayoutParams).topMargin = BarTool.getStatusBarHeight(act)
    }

    /**
     * Same again, for a view inside an AppBarLayout.
     */
    open fun setTopFrameLayout(layout_tab_top: LinearLayout) {
        val layoutParams = layout_tab_top.layoutParams
        (layoutParams as AppBarLayout.LayoutParams).topMargin = BarTool.getStatusBarHeight(act)
    }


    /**
     * Overload for a FrameLayout whose parent is a LinearLayout.
     */
    open fun setTopLayout(layout_tab_top: FrameLayout) {
        val layoutParams = layout_tab_top.layoutParams
        (layoutParams as LinearLayout.LayoutParams).topMargin = BarTool.getStatusBarHeight(act)
    }

    open fun ViewClick(view: View) {}

    /**
     * Called first from Init, so the HttpTool exists before InitLoad runs.
     */
    open fun InitHttp() {
        httpTool = HttpTool(this, getHttpListener())
    }

    /**
     * The listener is read once, in InitHttp, so an override must be ready before Init.
     */
    open fun getHttpListener(): HttpResultListener = httpResultListener

    val httpResultListener = object : HttpResultListener {

        override fun onStart(urlId: Int) {
            this@BaseControllerFragment.onNetStart(urlId)
        }

        // Stops refresh and load animations first; in the base version onNetEnd then hides the
        // overlay.
        override fun onEnd(urlId: Int) {
            finishRefresh()
            onNetEnd(urlId)
        }

        // A body that does not parse to a BaseBean is dropped. Code 2 goes to showOtherLogin and
        // skips onNetSuccess. Any other code reaches onNetSuccess with success true only for code
        // 1, so a response with code 0 arrives with success false.
        override fun onSuccess(urlId: Int, value: JsonElement) {
            var baseBean = GsonTool.getBean(value.toString(), BaseBean::class.java) ?: return
            if (baseBean.code == 2) {
                // 掉账号另一台登录
                showOtherLogin()
                return
            }
            onNetSuccess(urlId, value, value.toString(), baseBean, baseBean.code == 1)
        }

        override fun onError(urlId: Int, e: Throwable) {

        }

        override fun onNetWorkError(urlId: Int) {

        }

    }

    /**
     * Finishes LoginFgm activities before the login page starts, calls finishActivityToFragmentS
     * after it starts, and then finishes this fragment's activity after hiding the keyboard.
     */
    fun showOtherLogin() {
        val saveTool = SaveTool(this.act)
        // The stored and in-memory user are cleared before the login page is started.
        Account.setInstance(null)
        saveTool.putUser("")
        AppManager.getAppManager().finishActivityFragment(LoginFgm::class.java)
        StartTool.start(this.act, PageEnum.Login)
        AppManager.getAppManager().finishActivityToFragmentS(LoginFgm::class.java)
        this.finish()
    }

    open fun toLogin() {
    }

    /**
     * Requests whose ids are in ObjParams.load_list do not show the overlay; every other request
     * does.
     */
    open fun onNetStart(urlId: Int) {
        if (ObjParams.load_list.contains(urlId)) {
            println("hello")
        } else {
            showLoading()
        }
    }

    /**
     * Runs for every request, including those that never showed the overlay; hideLoading does
     * nothing if no overlay was found.
     */
    open fun onNetEnd(urlId: Int) {
        hideLoading()
    }

    open fun onNetSuccess(urlId: Int, jsonElement: JsonElement, json: String, baseBean: BaseBean, success: Boolean) {

    }

    /**
     * EditText and Button both extend TextView, so any TextView yields its trimmed text and every
     * other view yields an empty string.
     */
    open fun getText(view: View): String {
        var text = ""
        if (view is TextView) {
            text = view.text.toString()
        }
        if (view is EditText) {
            text = view.text.toString()
        }
        if (view is Button) {
            text = view.text.toString()
        }
        return text.trim()
    }

    /**
     * Passes Any as the child class and 0 as the last argument, and does not catch exceptions from
     * GsonTool.
     */
    protected fun <T> getBean(json: String, cls: Class<T>): T {
        return GsonTool.getGson(json, cls, Any::class.java, 0)
    }

    /**
     * Prints any parse exception and returns null instead of throwing.
     */
    protected fun <T> getBean(json: String, parentClass: Class<T>, childClass: Class<*>?): T? {
        var t: T? = null
        try {
            t = GsonTool.getGson(json, parentClass, childClass, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return t
    }

    /**
     * Same call as getBean with 1 as the last argument; exceptions propagate.
     */
    protected fun <T> getListBean(json: String, parentClass: Class<T>, childClass: Class<*>?): T {
        return GsonTool.getGson(json, parentClass, childClass, 1)
    }

    /**
     * 解析json变成List<T>
     *
     * @param json        json字符串
     * @param parentClass [非空] 父类
     */
    protected fun <T> getList(json: String, parentClass: Class<T>): List<T> {
        return GsonTool.getList(json, parentClass)
    }

    /**
     * 把类变成JSON字符串
     *
     * @param cls  bean文件
     */
    protected fun toJson(cls: Any): String {
        return GsonTool.toJSONString(cls)
    }

    /**
     * color is used as a background resource id, not as a color value; the view's height becomes
     * the status bar height, and activity!! throws if the fragment is detached.
     */
    protected fun setShowTop(view: View, color: Int) {
        val layoutParams = view.layoutParams
        layoutParams.height = BarTool.getStatusBarHeight(activity!!)
        view.layoutParams = layoutParams
        view.setBackgroundResource(color)
    }

    open fun onRightClick() {}
    /**
     * An empty right hides the right frame; otherwise the frame is shown and its clicks go to
     * onRightClick. The back image gets a listener that hides the keyboard and finishes only when
     * exit is true. A null title shows as an empty string.
     */
    protected fun setTitle(title: String?, right: String, exit: Boolean) {
        val text_bar_title = requireView().findViewById<TextView>(R.id.text_bar_title)
        text_bar_title.text = getStr(title, "")
        val text_title_right = requireView().findViewById<TextView>(R.id.text_title_right)
        text_title_right.text = getStr(right, "")
        val frame_title_right = requireView().findViewById<FrameLayout>(R.id.frame_title_right)
        frame_title_right.visibility = View.GONE
        if (!TextUtils.isEmpty(right)) {
            val frame_title_right = requireView().findViewById<FrameLayout>(R.id.frame_title_right)
            frame_title_right.visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.frame_title_right).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onRightClick()
                }
            })
        }
        if (exit) {
            val image_title_back = requireView().findViewById<ImageView>(R.id.image_title_back)
            image_title_back.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.image_title_back).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    hideKeyboard()
                    finish()
                }
            })
        } else {
            val image_title_back = requireView().findViewById<ImageView>(R.id.image_title_back)
            image_title_back.visibility = View.GONE
        }
    }


    /**
     * Like the text overload, but right is a drawable id shown in image_title_right, and 0 hides
     * the frame. Returns early when the layout has no text_bar_title. Here the back listener is
     * attached even when exit is false.
     */
    protected fun setTitle(title: String, right: Int, exit: Boolean) {
        if (requireView().findViewById<TextView>(R.id.text_bar_title) == null) {
            return
        }
        val text_bar_title = requireView().findViewById<TextView>(R.id.text_bar_title)
        text_bar_title.text = getStr(title, "")
        requireView().findViewById<ImageView>(R.id.image_title_right).setImageResource(right)
        val frame_title_right = requireView().findViewById<FrameLayout>(R.id.frame_title_right)
        frame_title_right.visibility = View.GONE
        if (right != 0) {
            val frame_title_right = requireView().findViewById<FrameLayout>(R.id.frame_title_right)
            frame_title_right.visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.frame_title_right).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onRightClick()
                }
            })
        }
        if (exit) {
            val image_title_back = requireView().findViewById<ImageView>(R.id.image_title_back)
            image_title_back.visibility = View.VISIBLE
        } else {
            val image_title_back = requireView().findViewById<ImageView>(R.id.image_title_back)
            image_title_back.visibility = View.GONE
        }
        requireView().findViewById<ImageView>(R.id.image_title_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                hideKeyboard()
                finish()
            }
        })
    }

    open fun onBackPressed(): Boolean {
        return false
    }


    /**
     * Hides the keyboard before finishing the host activity; activity!! throws if the fragment is
     * detached.
     */
    protected fun finish() {
        hideKeyboard()
        activity!!.finish()
    }

    open fun getStr(str: String?): String {
        return if (StringUtils.isEmpty(str)) {
            ""
        } else str!!
    }

    /**
     * Falls back to text when string is empty: getStr(null, "x") returns "x", getStr("", null)
     * returns "", and getStr("a", "x") returns "a".
     */
    open fun getStr(string: String?, text: String?): String {
        if (StringUtils.isEmpty(string)) {
            return if (StringUtils.isEmpty(text)) {
                ""
            } else text!!

        }
        return string!!
    }

    /**
     * Searches the whole activity, not just this fragment, for include_loading, and keeps it for
     * hideLoading.
     */
    protected fun showLoading() {
        loading = activity!!.findViewById<ConstraintLayout>(R.id.include_loading)
        if (loading != null) {
            loading!!.visibility = View.VISIBLE
        }
    }

    protected fun hideLoading() {
        if (loading != null) {
            loading!!.visibility = View.GONE
        }
    }

    protected fun getStringId(i: Int): String {
        return getString(i)
    }

    open fun showPasswordSix() {
        TSnackbarUtils.showTSnack(act, getStringId(R.string.password_size_wrong), R.color.color03DAC5, R.color.colorE8F7EE)
    }

    open fun showPasswordError() {
        TSnackbarUtils.showTSnack(act, getStringId(R.string.wrong_password), R.color.colorFD5856, com.rentera.nim.R.color.white)
    }

    /**
     * Uses the same red-and-white snackbar colors as showPasswordError, while showSuccess uses a
     * plain toast.
     */
    open fun showError(text: String?) {
        TSnackbarUtils.showTSnack(act, text, R.color.colorFD5856, com.rentera.nim.R.color.white)
    }

    open fun showSuccess(text: String?) {
        showToast(text)
    }

    open fun getSessionId(): String {
        return Account.getInstance().sessionId
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Hides the overlay so it does not stay visible when the fragment stops with a request still
     * running.
     */
    override fun onStop() {
        super.onStop()
        hideLoading()
    }

}
