/*
 * Supplies the holder's ShapeDrawable with a clamped linear gradient from frontColor to backColor.
 */
package com.torrizo.app.cardmanager.ui;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

class BaseCardImageShaderFactory extends ShapeDrawable.ShaderFactory {

    BaseCardImageShaderFactory(BaseCardImageHolder baseCardImageViewHolder) {
        this.holder = baseCardImageViewHolder;
    }

    @Override
    public Shader resize(
            int w, int h) {
        // The requested width and height are ignored; the gradient runs from (0,0) to (cardStyle,
        // 2*cardStyle), e.g. cardStyle 100 ends at (100,200).
        return new LinearGradient(0, 0, holder.cardStyle,
                holder.cardStyle * 2,
                holder.frontColor,
                holder.backColor, Shader.TileMode.CLAMP);
    }

    final BaseCardImageHolder holder;
}
