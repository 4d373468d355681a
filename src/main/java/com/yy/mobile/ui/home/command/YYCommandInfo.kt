/*
 * Groups two compile-time string constants under one shared object.
 */
package com.yy.mobile.ui.home.command

object YYCommandInfo {
    const val H5_URL = "yy_command_h5_url"
    const val JSON = "yy_command_json"
}
