/*
 * Stand-in for PictureSelector's selection config (the library is not served in the form the code
 * calls): the shared config whose fields a caller sets before opening a picker, the image engine,
 * the result callback and the screens' window animation. The picker screen here reads the theme
 * (㖀); it lists images and hands back one.
 */
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import imageloader.ImageLoader;
import listener.OnResultCallback;

public final class PictureSelectionConfig extends PictureSelectionConfigBase {
    public static final class u4095_2 {
        public static final PictureSelectionConfig 㱛 = new PictureSelectionConfig();
    }

    public static final class WindowAnimation {
        /** Enter animation of a picker screen; 0 for none. */
        public int 䂕;
    }

    public static ImageLoader ポ;
    public static OnResultCallback<LocalMedia> 䇛;
    public static final WindowAnimation Ꮦ = new WindowAnimation();

    public int 䂕;
    public int 㖀;
    public int 㱒;
    public int ஐ;
    public int ၼ;
    public int 㠊;
    public int 㿆;
    public int ᦑ;
    public int ጐ;
    public int 㐅;
    public int ዺ;
    public int ᡌ;
    public int ᎀ;
    public int 㙠;
    public int 㳨;
    public int ᅷ;
    public int झ;
    public int น;
    public int Ἀ;
    public int ṫ;
    public int ષ;
    public int Ὤ;
    public int ⷝ;
    public int 䀢;
    public int 㟰;
    public int Ӂ;
    public int গ;
    public int 㶟;
    public int ᛈ;
    public int ዿ;
    public int ᨈ;
    public int 㪤;
    public int 䄄;
    public int ⴼ;
    public int ݷ;
    public int ড়;
    public boolean ਜ;
    public boolean 㾔;
    public boolean ϝ;
    public boolean ᬌ;
    public boolean 㑲;
    public boolean ག;
    public boolean ࠉ;
    public boolean ⴏ;
    public boolean ᑗ;
    public boolean ო;
    public boolean 㷬;
    public boolean ᯍ;
    public boolean 㽏;
    public boolean 㟮;
    public boolean ᐭ;
    public boolean 㴞;
    public boolean 㮫;
    public boolean ശ;
    public boolean ᚔ;
    public boolean 㰊;
    public boolean ཞ;
    public boolean ᴹ;
    public boolean ᔸ;
    public boolean ၾ;
    public boolean Ҭ;
    public boolean 䄮;
    public boolean ൽ;
    public boolean ᥗ;
    public boolean 㾤;
    public boolean Ῠ;
    public boolean Ẍ;
    public boolean ⶨ;
    public boolean ˡ;
    public boolean ሰ;
    public boolean ゴ;
    public boolean ᚚ;
    public boolean ᮖ;
    public boolean 㬲;
    public boolean 㟙;
    public boolean ᘋ;
    public boolean ㄞ;
    public boolean ᨋ;
    public boolean ᛰ;
    public boolean ڳ;
    public boolean 㝙;
    public boolean 㡤;
    public boolean ℾ;
    public boolean ᶮ;
    public boolean ᾑ;
    public boolean ᛦ;
    public boolean ᡍ;
    public boolean 䉘;
    public boolean ড;
    public boolean ᗏ;
    public boolean ᩐ;
    public boolean ⲽ;
    public float 㪹;
    public float 㭵;
    public long 㒖;
    public long 㙂;
    public String ᕳ;
    public String ᜏ;
    public String ᢿ;
    public String ፕ;
    public String Ѭ;
    public String ᆢ;
    public String ὖ;
    public String я;
    public String 䉓;
    public String 㲳;
    public String ᅔ;
    public String 㧡;
    public String 㟢;
    public List<LocalMedia> 䀡;
}
