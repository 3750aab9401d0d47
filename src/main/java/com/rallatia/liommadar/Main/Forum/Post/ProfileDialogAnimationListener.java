/*
 * When an animation on the post screen ends, saves the current comment position and then opens the
 * profile dialog with the post's result and avatar data. The position goes to the last entry of
 * fragPost.userDModel, or to the forum singleton when that list is empty.
 */
package com.rallatia.liommadar.Main.Forum.Post;

import android.view.animation.Animation;

import com.rallatia.liommadar.Main.Forum.forumSingleton;
import com.rallatia.liommadar.MainActivity;

class ProfileDialogAnimationListener implements Animation.AnimationListener {
    final FragPost fragPost;

    ProfileDialogAnimationListener(FragPost fragPost) {
        this.fragPost = fragPost;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the last userDModel entry is updated, and earlier entries keep whatever position
        // they held.
        if(fragPost.userDModel.isEmpty())
            forumSingleton.getGlobal().setCommentPos(fragPost.position);
        else
            fragPost.userDModel.get(fragPost.userDModel.size()-1).setCommentPos(fragPost.position);
        MainActivity.getGlobal().showProfileDialog(fragPost.result, fragPost.avatar_lists, "post", FragPost.isFromCategory, fragPost.position);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
