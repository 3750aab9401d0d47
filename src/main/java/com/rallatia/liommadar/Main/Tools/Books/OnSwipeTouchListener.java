/*
 * Turns touch events into four directional swipe callbacks that subclasses override, all empty by
 * default. onTouch feeds every event to a GestureDetector, whose listener classifies each fling by
 * its dominant axis and calls the matching callback.
 */
package com.rallatia.liommadar.Main.Tools.Books;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;
    public OnSwipeTouchListener(Context c){
        gestureDetector=new GestureDetector(c,new GestureListener());
    }
    public void onSwipeRight(){
    }
    public void onSwipeLeft(){
    }
    public void onSwipeTop(){
    }
    public void onSwipeBottom(){
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final int SWIPE_THRESHOLD=100;
        private static final int SWIPE_VELOCITY_THRESHOLD=100;

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling counts only when the larger displacement exceeds 100 pixels and the velocity
            // on that axis exceeds 100. For example, deltaX 150, deltaY 40 and velocityX 300 give
            // onSwipeRight, while deltaX -80 with deltaY 20 is too short and returns false. When
            // the absolute values of deltaX and deltaY are equal, the vertical branch runs.
            boolean result=false;
            try {
                float deltaY=e2.getY()-e1.getY();
                float deltaX=e2.getX()-e1.getX();
                if(Math.abs(deltaX)>Math.abs(deltaY)){
                    if(Math.abs(deltaX)> SWIPE_THRESHOLD && Math.abs(velocityX)>SWIPE_VELOCITY_THRESHOLD){
                        if(deltaX>0){
                            onSwipeRight();
                        }else{
                            onSwipeLeft();
                        }
                        result=true;
                    }
                }else {
                    if(Math.abs(deltaY)>SWIPE_THRESHOLD && Math.abs(velocityY)>SWIPE_VELOCITY_THRESHOLD){
                        if (deltaY>0){
                            onSwipeBottom();
                        }else {
                            onSwipeTop();
                        }
                        result=true;
                    }
                }
            }catch (Exception e){
                // Any exception is printed and the fling is reported as unhandled.
                e.printStackTrace();
            }
            return result;
        }
    }
}
