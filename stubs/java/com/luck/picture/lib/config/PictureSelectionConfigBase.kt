/*
 * Stand-in for part of PictureSelector's selection config (the library is not served in the form
 * the code calls): a flag in Kotlin because Kotlin's reader of Java sources takes no `ᛱ` as a name.
 */
package com.luck.picture.lib.config

abstract class PictureSelectionConfigBase {
    @JvmField
    var ᛱ = false
}
