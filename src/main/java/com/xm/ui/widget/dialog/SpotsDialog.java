/*
 * Shows a modal loading dialog whose ProgressLayout is filled with animated spots that move one
 * after another. onCreate inflates the layout, sets the default title and builds one AnimatedView
 * for each spot the layout reports. onStart then builds one ObjectAnimator per spot, driving its
 * xFactor from 0 to 1 with a staggered start, and plays them all through an AnimatorPlayer that
 * onStop stops. show(String) swaps in caller text before showing.
 */
package com.xm.ui.widget.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import demo.xm.com.libxmfunsdk.R;

public class SpotsDialog extends AlertDialog {

    private static final int DURATION = 1500;
    private static final int DELAY = 150;

    private TextView title;

    private AnimatedView[] spots;
    private int size;
    private AnimatorPlayer animator;

    public SpotsDialog(Context context) {
        this(context,R.style.SpotsDialogDefault);
    }

    public SpotsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public SpotsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @SuppressLint("NewApi")
    private Animator[] createAnimations() {

        // size and spots.length are equal because initProgress sizes spots from size. Spot i
        // starts DELAY × i ms late, for example 0, 150 and 300 ms for three spots, and each runs
        // for 1500 ms.
        Animator[] animators = new Animator[size];

        for (int i = 0; i < spots.length; i++) {
            // The "xFactor" property is driven through AnimatedView's setXFactor, the same setter
            // that initProgress calls.
            Animator animator = ObjectAnimator.ofFloat(spots[i], "xFactor", 0, 1);

            animator.setDuration(DURATION);
            animator.setInterpolator(new HesitateInterpolator());
            animator.setStartDelay(DELAY * i);

            animators[i] = animator;
        }

        return animators;
    }

    private void initProgress() {
        ProgressLayout progressLayout = (ProgressLayout)findViewById(R.id.progress);
        size = progressLayout.getSpotsCount();
        spots = new AnimatedView[size];

        int spotSize = getContext().getResources().getDimensionPixelSize(R.dimen.spot_size);
        int width = getContext().getResources().getDimensionPixelSize(R.dimen.progress_width);

        for (int i = 0; i < spots.length; i++) {
            AnimatedView animatedView = new AnimatedView(getContext());
            animatedView.setBackgroundResource(R.drawable.spot);
            animatedView.setTarget(width);
            // Each spot starts at xFactor -1, with the progress width as its target, before any
            // animator runs.
            animatedView.setXFactor(-1);
            progressLayout.addView(animatedView, spotSize, spotSize);
            spots[i] = animatedView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.funsdk_spots_dialog);
        title= (TextView)findViewById(R.id.title);
        title.setText(R.string.libfunsdk_dlg_title_text);
        setCanceledOnTouchOutside(false);
        initProgress();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh AnimatorPlayer is built on every start, so each restart replays the animation
        // from the beginning.
        animator = new AnimatorPlayer(createAnimations());
        animator.play();
    }

    @Override
    protected void onStop() {
        super.onStop();
        animator.stop();
    }
    public void show(String text){
        Log.e("wwww", "title-->" + (title==null));
        //设置文字内容
        if(text!=null && text.length()>0 && !text.trim().equals("")) {
            if(title==null) create(); // a first show: onCreate finds the title and sets its default, which the message replaces
            if(title!=null){
                title.setText(text);
            }
        }
        show();
    }
}
