package com.pelnoren.bkfire.club.app

import app.base.AppBase

/**
 * The Application the manifest names. Its components are created by AppBase, in the order listed here.
 */
class ClubApplication : AppBase() {
    override fun registerComponents(classNames: ArrayList<String>) {
        classNames.add("com.pelnoren.bkfire.club.common.BaseAppComponent")
        classNames.add("app.ads.AdComponent")
    }
}
