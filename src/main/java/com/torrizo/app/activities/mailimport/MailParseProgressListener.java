/*
 * Reacts to each progress value of the circular progress view on the parse status screen. The
 * first time progress equals maxProgress, the spinner image shrinks, turns and fades out. Every
 * value is then shown as a percentage. Once progress reaches maxProgress while the screen is
 * neither loaded nor finished, the text is hidden and a check mark plays; its end listener opens
 * the result screen. The loading and loaded flags make each one-time step run once.
 */
package com.torrizo.app.activities.mailimport;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.torrizo.app.widget.CircleMarkProgressView;

class MailParseProgressListener implements CircleMarkProgressView.ProgressListener {
    final MailParseStatusActivity activity;

    MailParseProgressListener(MailParseStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(int progress) {
        // This test uses equality, so a jump past maxProgress skips the fade, while the check-mark
        // step below still fires because it uses >=.
        if (progress == activity.maxProgress && !activity.loading) {
            activity.loading = true;

            com.nineoldandroids.animation.PropertyValuesHolder left = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("rotation", new float[]{0F, -90F});
            com.nineoldandroids.animation.PropertyValuesHolder x = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleX", new float[]{1F, 0.1F});
            com.nineoldandroids.animation.PropertyValuesHolder y = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleY", new float[]{1F, 0.2F});
            com.nineoldandroids.animation.PropertyValuesHolder alpha = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("alpha", new float[]{1F, 0F});
            // All four properties animate together on progressGif over 200 ms, ending rotated -90
            // degrees, scaled 0.1 by 0.2, and fully transparent.
            com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(activity.progressGif, new com.nineoldandroids.animation.PropertyValuesHolder[]{left, x, y, alpha});
            animator.setDuration(200L);
            animator.start();
        }

        String text = progress + "%";
        int len = text.length();
        SpannableString spannableString = new SpannableString(progress + "%");
        // The span covers only the last character. For "85%" the length is 3, so the span runs
        // from 2 to 3 and the percent sign is drawn at 70% size.
        spannableString.setSpan(new RelativeSizeSpan(0.7f), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.progressText.setText(spannableString);

        if (progress >= activity.maxProgress && !activity.loaded && !activity.finished) {
            activity.loaded = true;
            // INVISIBLE keeps the views' layout space, so nothing shifts when the text is hidden.
            activity.progressText.setVisibility(View.INVISIBLE);
            activity.progressStatusText.setVisibility(View.INVISIBLE);

            CircleMarkProgressView.CircleMarkDrawable mark = new CircleMarkProgressView.CircleMarkDrawable(activity);
            activity.progressImage.setImageDrawable(mark);
            mark.playMarkAnimation(500L, new AnimationEndListener(this));
        }
    }
}
