/*
 * Image view that paints its content description as centered text over whatever the image itself
 * draws. Text color, alignment and size are set once in the constructor from resources.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.androidcalendar.projects.quictshow.R;

/**
 * An icon whose art is a plain placeholder shape: it writes its content description, the word for
 * what it does, over the shape.
 */
public class WordIcon extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.toolbar_text_dark_style));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDimension(R.dimen.toolbar_icon_word));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super draws the image first, so the word lands on top of it.
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word != null) {
            // The baseline puts the text's vertical middle at the view's middle because ascent is
            // negative. For example, height 48 with ascent −14 and descent 4 gives baseline 29 and
            // glyphs from 15 to 33.
            canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
        }
    }
}
