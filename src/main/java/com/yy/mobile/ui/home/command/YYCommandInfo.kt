package com.yy.mobile.ui.home.command

/**
 * Bundle keys of YYCommandPopupComponent.show: the page to load and the JSON handed to it once
 * it has loaded.
 */
object YYCommandInfo {
    const val H5_URL = "yy_command_h5_url"
    const val JSON = "yy_command_json"
}
