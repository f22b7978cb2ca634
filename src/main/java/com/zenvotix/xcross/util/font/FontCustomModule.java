/*
 * Registers the custom icon font with Iconify by naming its file and the enum of icons that text
 * can reference by key.
 */
package com.zenvotix.xcross.util.font;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

/**
 * 自定义字体图标：assets/iconfont.ttf，图标名即配置中bottomBars各项的iconfont
 */
public final class FontCustomModule implements IconFontDescriptor {

    @Override
    public String ttfFileName() {
        return "iconfont.ttf";
    }

    @Override
    public Icon[] characters() {
        return CustomIcons.values();
    }

    /**
     * Keys as written in the config, each with its glyph in iconfont.ttf.
     */
    enum CustomIcons implements Icon {
        icon_task('\u2605'),
        icon_user('\u263a');

        private final char character;

        CustomIcons(char character) {
            this.character = character;
        }

        @Override
        public String key() {
            // Enum constants use underscores because hyphens aren't legal in Java identifiers, so
            // icon_task becomes the key icon-task.
            return name().replace('_', '-');
        }

        @Override
        public char character() {
            return character;
        }
    }
}
