/*
 * Builds Android view animations for an animated 2D cricket scene and score displays, each
 * returned unstarted with only its duration set, so the caller must attach and start it. Every
 * frame, an animation rewrites the target view's layout: its margins, its width or height, or its
 * padding. Position values are given in design units and turned into pixels by pxtodptoPX, which
 * reads the display metrics through Constants.applicationContext, so that context must be set
 * before any frame runs. The sprite animations flip between two drawables using the shared count
 * field. The position animations read the pad and margin fields at frame time, so a later call
 * that sets those fields also changes an animation already running.
 */
package com.syledor.utilities;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syledor.liveStream2DAnimated.R;

public class AnimFunctions {	
	ImageView image;
	/**
	 * Offsets stored by leftToRight and reverseLeftToRight and read by both of their animations on
	 * every frame.
	 */
	int leftPad;
	int topPad;
	int leftStriker;
	/**
	 * Start margin and downward travel stored by batsmanStriker for its frame callback.
	 */
	int topStriker;
	int topStrikerIncre;
	/**
	 * Start margin and upward travel stored by batsmanNonStriker for its frame callback.
	 */
	int leftNonStrikerMargin;
	int topNonStrikerMargin;
	int topNonStrikerIncre;
	/**
	 * Each array holds the two drawables that a sprite animation alternates between, indexed 0 and
	 * 1.
	 */
	int[] imgIdSplash = {R.drawable.img_splash_bowler_1,R.drawable.img_splash_bowler_2};
	int [] imgId = {R.drawable.img_bowler_1_new,R.drawable.img_bowler_2_new};
	int [] splashImgId = {R.drawable.img_splash_b1,R.drawable.img_splash_b2};
	int [] strikerImgId = {R.drawable.img_batsman_striker_run_1,R.drawable.img_batsman_striker_run_2};
	int [] nonStrikerImgId = {R.drawable.img_batsman_non_striker_run_1,R.drawable.img_batsman_non_striker_run_2};

	/**
	 * Frame counter shared by every sprite animation here; it counts frames, not time, so flip
	 * speed follows the frame rate, and a new animation starts its cycle wherever the last one
	 * left the counter.
	 */
	int count =1;
	
	/**
	 * Moves an ImageView left at a fixed top margin while alternating the two splash bowler
	 * drawables.
	 */
	public Animation bowlRightToLeft(final View view, final long duration){
		view.setVisibility(View.VISIBLE);
		Animation bowlUpDownAnim = new Animation() {

			protected void applyTransformation(float interpolatedTime, Transformation t) {  
				super.applyTransformation(interpolatedTime, t);  
				
				ImageView image = ((ImageView)view);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(image.getLayoutParams()); 
				 // Starting from 1, frames 1 to 5 show drawable 0 and frames 6 to 11 show drawable
				 // 1; at 12 the counter resets to 0 without changing the image, so later cycles
				 // show drawable 0 for six frames.
				 if(count < 6)
				 {
					image.setImageResource(imgIdSplash[0]);
					count++;
				 }
				 else if (count < 12)
				 {
					image.setImageResource(imgIdSplash[1]);
						count ++;
				 }
				 else
				 {	
					 count = 0;
				 }

				// The left margin runs from 620 to 530 design units; at interpolatedTime 0.5 it is
				// 620 - 45 = 575 before conversion.
				layoutParams.setMargins((int)pxtodptoPX(620-(90*interpolatedTime)), (int) pxtodptoPX(116), (int) pxtodptoPX(0), 0);
				image.setLayoutParams(layoutParams);				

			}

			public boolean willChangeBounds() {
				return true;
			}

		};
		// The animation is only built here; it runs once the caller starts it on the view.
		bowlUpDownAnim.setDuration(duration);	
		return bowlUpDownAnim;	
	}
	
	/**
	 * Grows the view's width from 0 to its measured natural width, with the height held at the
	 * measured height.
	 */
	public Animation expand(final View view,long duration1){
			
		// The MeasureSpec arguments are the LayoutParams constants; WRAP_CONTENT is -2, which
		// unpacks as an undefined mode with a very large size, so the measured size is about the
		// view's natural size.
		view.measure(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targedHeight = view.getMeasuredHeight();
        final int targedWidth = view.getMeasuredWidth();

        // Zeroing the size before making the view visible keeps it from showing at full size
        // before the first frame runs.
        view.getLayoutParams().height = 0;
        view.getLayoutParams().width = 0;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {

        	protected void applyTransformation(float interpolatedTime, Transformation t) {

            super.applyTransformation(interpolatedTime, t);
            view.getLayoutParams().height = targedHeight;
			// With a measured width of 200, the width is 0 at the start, 100 at the halfway point
			// and 200 at the end.
			view.getLayoutParams().width = (int)(targedWidth*interpolatedTime);
            view.requestLayout();
        }

        public boolean willChangeBounds() {
        return true;
        }
        };

        a.setDuration(duration1);
        return a;	
	}
	
	/**
	 * Shrinks the width from the measured natural width to 0 at a fixed height; the view stays
	 * VISIBLE with zero width afterward.
	 */
	public Animation collapse(final View view,long duration1){
		
		view.measure(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
       final int targedHeight = view.getMeasuredHeight();
       final int targedWidth = view.getMeasuredWidth();

       Animation a = new Animation() {

       	protected void applyTransformation(float interpolatedTime, Transformation t) {

           super.applyTransformation(interpolatedTime, t);
           view.getLayoutParams().height = targedHeight;
			// The width is recomputed from the measured width on every frame, so it falls linearly
			// to 0.
			view.getLayoutParams().width = (int)(targedWidth*(1-interpolatedTime));
           view.requestLayout();
       }

       public boolean willChangeBounds() {
       return true;
       }
       };

       a.setDuration(duration1);
       return a;	
	}
	
	/**
	 * Slides the view left by moving its left margin from 0 to -500 design units, with the top
	 * margin fixed at 300.
	 */
	public Animation collapseLayout(final View view,long duration1){
		
		view.measure(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targedHeight = view.getMeasuredHeight();
        final int targedWidth = view.getMeasuredWidth();

        Animation a = new Animation() {

        	protected void applyTransformation(float interpolatedTime, Transformation t) {

            super.applyTransformation(interpolatedTime, t);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(view.getLayoutParams());
			// At interpolatedTime 0.5 the left margin is pxtodptoPX(-250), a negative margin that
			// pushes the view past the left edge of its parent.
			layoutParams.setMargins((int) pxtodptoPX(-500*interpolatedTime), (int) pxtodptoPX(300), (int) pxtodptoPX(0), 0);
			view.setLayoutParams(layoutParams);
        }

        public boolean willChangeBounds() {
        return true;
        }
        };

        a.setDuration(duration1);
        return a;	
	}
	
	/**
	 * Builds the same margin motion as collapseLayout, from 0 to -500 design units at a top margin
	 * of 300.
	 */
	public Animation ballMove(final View view,long duration1){
		
		view.measure(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targedHeight = view.getMeasuredHeight();
        final int targedWidth = view.getMeasuredWidth();
        
        Animation a = new Animation() {

        	protected void applyTransformation(float interpolatedTime, Transformation t) {

            super.applyTransformation(interpolatedTime, t);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(view.getLayoutParams());
			layoutParams.setMargins((int) pxtodptoPX(-500*interpolatedTime), (int) pxtodptoPX(300), (int) pxtodptoPX(0), 0);
			view.setLayoutParams(layoutParams);
        }

        public boolean willChangeBounds() {
        return true;
        }
        };

        a.setDuration(duration1);
        return a;	
     }
			
	/**
	 * Raises an ImageView at a fixed left margin of 250 units while alternating the two splash
	 * drawables at a slower rate.
	 */
	public Animation splashBowlBottomToTop(final View view,final long duration ){	
		view.setVisibility(View.VISIBLE);
		Animation SplashBowlBottomToTopAnim = new Animation() {

			protected void applyTransformation(float interpolatedTime, Transformation t) {  
				super.applyTransformation(interpolatedTime, t);  		
				ImageView image = ((ImageView)view);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(image.getLayoutParams()); 
				
				 // Each drawable holds for 15 counted frames, and the counter resets after 30.
				 if(count < 15)
				 {	
					image.setImageResource(splashImgId[0]);
					count++;
				 }
				 else if (count < 30)
				 {
					image.setImageResource(splashImgId[1]);
						count ++;
				 }
				 else
				 {	
					 count = 0;
				 }
				 // The top margin falls from 600 to 400 units, so the image moves up the screen.
				 layoutParams.setMargins((int) pxtodptoPX(250), (int) pxtodptoPX(600-(200*interpolatedTime)), (int) pxtodptoPX(0), 0);
				image.setLayoutParams(layoutParams);				

			}

			public boolean willChangeBounds() {
				return true;
			}

		};
		SplashBowlBottomToTopAnim.setDuration(duration);	
		return SplashBowlBottomToTopAnim;
		
	}
		
	/**
	 * Raises the bowler sprite at a left margin of 950 units while flipping between the two bowler
	 * drawables.
	 */
	public Animation bowlBottomToTop(final View view,final long duration ){
				
		view.setVisibility(View.VISIBLE);
		Animation bowlBottomToTopAnim = new Animation() {

			protected void applyTransformation(float interpolatedTime, Transformation t) {  
				super.applyTransformation(interpolatedTime, t);  

				ImageView image = ((ImageView)view);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(image.getLayoutParams()); 
				
				 // The fastest flip of the sprite methods: the drawable changes every 5 frames and
				 // the counter resets at 10.
				 if(count < 5)
				 {	
					image.setImageResource(imgId[0]);
					count++;
				 }
				 else if (count < 10)
				 {
					image.setImageResource(imgId[1]);
						count ++;
				 }
				 else
				 {	
					 count = 0;
				 }
				 
				// The top margin runs from 900 to 730 units; at interpolatedTime 0.5 it is 815.
				layoutParams.setMargins((int) pxtodptoPX(950), (int) pxtodptoPX(900-(170*interpolatedTime)), (int) pxtodptoPX(0), 0);
				image.setLayoutParams(layoutParams);				

			}

			public boolean willChangeBounds() {
				return true;
			}

		};
		bowlBottomToTopAnim.setDuration(duration);	
		return bowlBottomToTopAnim;		
	}
		
	/**
	 * Moves the view from an offset of (-640, -200) design units by the given amounts, ending at
	 * that offset plus (leftPadx, topPady).
	 */
	public Animation leftToRight(final View view, final long duration,int leftPadx,int topPady){
		
		view.setVisibility(View.VISIBLE);
		leftPad =leftPadx;
		topPad=topPady;
		Animation leftToRightAnim = new Animation() {
			
			protected void applyTransformation(float interpolatedTime, Transformation t) {               
				super.applyTransformation(interpolatedTime, t);              
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(view.getLayoutParams()); 
				// Only the base offsets pass through pxtodptoPX; leftPad and topPad are added as
				// raw pixels, and the converted base is truncated to int before the addition.
				layoutParams.setMargins((int)((int) pxtodptoPX(-640)+leftPad*interpolatedTime), (int)((int) pxtodptoPX(-200)+topPad*interpolatedTime),0, 0);
				view.setLayoutParams(layoutParams);
			}
			
			public boolean willChangeBounds() {
				return true;
			}
			
		};
		
		leftToRightAnim.setDuration(duration);
		return leftToRightAnim;	
	}
	
	/**
	 * Runs the leftToRight path backward, starting at the offset plus the pads and ending at the
	 * converted (-640, -200).
	 */
	public Animation reverseLeftToRight(final View view, final long duration,int leftPadx,int topPady){
		
		view.setVisibility(View.VISIBLE);
		leftPad =leftPadx;
		topPad=topPady;
		Animation reverseLeftToRightAnim = new Animation() {
			
			protected void applyTransformation(float interpolatedTime, Transformation t) {               
				super.applyTransformation(interpolatedTime, t);               
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(view.getLayoutParams());                  
				// (1 - interpolatedTime) runs from 1 to 0; with leftPad 300 the left term adds 300
				// pixels at the start and 150 at the halfway point.
				layoutParams.setMargins((int)((int) pxtodptoPX(-640)+leftPad*(1-interpolatedTime)), (int) pxtodptoPX(-200)+(int)(topPad*(1-interpolatedTime)),0, 0);     
				view.setLayoutParams(layoutParams);                     
			}            
			
			public boolean willChangeBounds() {
				return true;
			}
			
		};
		
		reverseLeftToRightAnim.setDuration(duration);
		return reverseLeftToRightAnim;		
	}
	
	
	/**
	 * Moves the striker sprite down from topStrikerMargin by topStrikerIncrement units at a fixed
	 * left margin, flipping between the two run drawables.
	 */
	public Animation batsmanStriker(final View view, final long duration ,int leftStrikerMargin,int topStrikerMargin,int topStrikerIncrement ){
		view.setVisibility(View.VISIBLE);
		leftStriker = leftStrikerMargin;
		topStriker = topStrikerMargin;
		topStrikerIncre = topStrikerIncrement;
		Animation strikerAnim = new Animation() {

			protected void applyTransformation(float interpolatedTime, Transformation t) {  
				super.applyTransformation(interpolatedTime, t);  
				ImageView image = ((ImageView)view);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(image.getLayoutParams());
				image.getLayoutParams().height = 90;
			    image.getLayoutParams().width = 40;
							 
				 // Each run drawable holds for 10 counted frames, and the counter resets at 20.
				 if(count < 10){	
					image.setImageResource(strikerImgId[0]);
					count++;			
				 }
				 else if (count < 20){
					image.setImageResource(strikerImgId[1]);
						count ++;				
				 }
				 else{	
					 count = 0;	
				 }
				 // Margins are computed only once the time is above 0; on the frame at time 0 the
				 // new params keep whatever margins the copy carries.
				 if(interpolatedTime != 0){	
					 layoutParams.setMargins((int) pxtodptoPX(leftStriker), (int) pxtodptoPX(topStriker + (topStrikerIncre * interpolatedTime)), (int) pxtodptoPX(0), 0);
				 }
				image.setLayoutParams(layoutParams);	
			}

			public boolean willChangeBounds() {
				return true;
			}

		};
		strikerAnim.setDuration(duration);	
		return strikerAnim;
	}

	/**
	 * Mirrors batsmanStriker with the non-striker drawables, but subtracts the increment, so the
	 * sprite moves up the screen.
	 */
	public Animation batsmanNonStriker(final View view, final long duration , int leftNonStrikerMarginint, int topNonStrikerMarginint,int topNonStrikerIncrement){
		
		leftNonStrikerMargin = leftNonStrikerMarginint;
		topNonStrikerMargin = topNonStrikerMarginint;
		topNonStrikerIncre = topNonStrikerIncrement;
		view.setVisibility(View.VISIBLE);
		Animation batsmanNonStriker = new Animation() {

			protected void applyTransformation(float interpolatedTime, Transformation t) {  
				super.applyTransformation(interpolatedTime, t);  
				ImageView image = ((ImageView)view);				
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(image.getLayoutParams()); 
				image.getLayoutParams().height = 90;
			    image.getLayoutParams().width = 40;
				 if(count < 10){	
					image.setImageResource(nonStrikerImgId[0]);
					count++;		
				 }
				 else if (count < 20) {
					image.setImageResource(nonStrikerImgId[1]);
						count ++;
				 }
				 else {	
					 count = 0;	
				 }
				 if(interpolatedTime != 0){	
					 // With a top of 500 and an increment of 200, the top margin at
					 // interpolatedTime 0.5 is 400 units before conversion.
					 layoutParams.setMargins((int) pxtodptoPX(leftNonStrikerMargin), (int) pxtodptoPX(topNonStrikerMargin-(topNonStrikerIncre*interpolatedTime)), (int) pxtodptoPX(0), 0);
				 }
				image.setLayoutParams(layoutParams);				
			}

			public boolean willChangeBounds() {
				return true;
			}

		};

		batsmanNonStriker.setDuration(duration);	
		return batsmanNonStriker;
	}
		
	/**
	 * Slides the view's content left by animating its left padding from 500 pixels to 0, with a
	 * fixed right padding of 10; these values are in raw pixels and are not converted.
	 */
	public Animation rightToLeft(final View view, final long duration){
		view.setVisibility(View.VISIBLE);		
		Animation  scoreToLeftAnim = new Animation() {            
			protected void applyTransformation(float interpolatedTime, Transformation t) {                
				super.applyTransformation(interpolatedTime, t);                  
				// Shrinks the left padding so the content slides to the left
				view.setPadding( ((int)(500*(1-interpolatedTime))), 0, 10, 0);                      
			}            
			public boolean willChangeBounds() 
			{                
				return true;            
			}        
		};

		scoreToLeftAnim.setDuration(duration);	
		return scoreToLeftAnim;	
	}

	/**
	 *  to perform right to left animation for views
	 */
	public Animation moveRightToLeft(final View view,final long duration){

		// Moves the view from the right edge of the screen to off the left edge, using the screen
		// width in pixels rather than design units.
		view.setVisibility(View.VISIBLE);
		view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		final int measuredWidth = view.getMeasuredWidth();
		Animation  scoreToLeftAnim = new Animation() {
			protected void applyTransformation(float interpolatedTime, Transformation t) { 
				super.applyTransformation(interpolatedTime, t);  
				// Moves the left margin from the screen width to 250px past the left edge
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(view.getLayoutParams());
				int displayWidth = Constants.applicationContext.getResources().getDisplayMetrics().widthPixels;
			    // On a 1080-pixel screen the margin is 1080 at the start, 1080 - 1330 * 0.5 = 415
			    // at the halfway point, and -250 at the end.
			    final int currentLeftMargin = (int) (displayWidth - (displayWidth + 250) * interpolatedTime);
				layoutParams.setMargins(currentLeftMargin, 0, 0, 0);
				view.setLayoutParams(layoutParams);
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}        
		};
		scoreToLeftAnim.setDuration(duration);	
		return scoreToLeftAnim;	
	}
	
	/**
	 *  to perform right to left animation for views
	 */
	public Animation moveRightToLeftLine(final View view,final long duration){

		// Builds the same motion as moveRightToLeft and computes the same margin values.
		view.setVisibility(View.VISIBLE);
		view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		final int measuredWidth = view.getMeasuredWidth();
		Animation  scoreToLeftAnim = new Animation() {
			protected void applyTransformation(float interpolatedTime, Transformation t) { 
				super.applyTransformation(interpolatedTime, t);  
				// Moves the left margin from the screen width to 250px past the left edge
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(view.getLayoutParams());
				int displayWidth = Constants.applicationContext.getResources().getDisplayMetrics().widthPixels;
			    final int currentLeftMargin = (int) (displayWidth - (displayWidth + 250) * interpolatedTime);
				layoutParams.setMargins(currentLeftMargin, 0, 0, 0);
				view.setLayoutParams(layoutParams);
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}        
		};
		scoreToLeftAnim.setDuration(duration);	
		return scoreToLeftAnim;	
	}

	/**
	 * endless rotation around the centre of the view itself.
	 */
	public RotateAnimation rotateAnimationToSelf(final long timeDuration){

		// The pivot fractions of 0.5 relative to the view place the pivot at the view's centre
		// whatever its size.
		RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(timeDuration);
		rotate.setRepeatCount(RotateAnimation.INFINITE);

		return rotate;
	}

	/**
	 * endless rotation around the absolute pivot point (0.5, 0.5).
	 */
	public RotateAnimation rotateAnimation(final long timeDuration){

		// This constructor takes the pivot in absolute pixels, so the point (0.5, 0.5) is right at
		// the view's top-left corner.
		RotateAnimation rotate = new RotateAnimation(0, 360, 0.5f, 0.5f);
		rotate.setDuration(timeDuration);
		rotate.setRepeatCount(RotateAnimation.INFINITE);	
		return rotate;	 
	}
	
	/**
	 * Shrinks the width from the measured width to 0 at a fixed height, the same as collapse.
	 */
	public Animation collapses(final View view,long duration){
		view.measure(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		final int targedWidth = view.getMeasuredWidth();
		final int targedHeight = view.getMeasuredHeight();

		Animation a = new Animation() {

			protected void applyTransformation(float interpolatedTime, Transformation t) {

				super.applyTransformation(interpolatedTime, t);
				view.getLayoutParams().width = (int)(targedWidth*(1-interpolatedTime));
				view.getLayoutParams().height = targedHeight;
				view.requestLayout();
			}

			public boolean willChangeBounds() {
				return true;
			}
		};

		a.setDuration(duration);
		return a;	
	}

	
	/**
	 * Collapses vertically: the width stays at the measured width while the height falls to 0, and
	 * the view is made VISIBLE first.
	 */
	public Animation collapses1(final View view,long duration){

		view.setVisibility(View.VISIBLE);
		view.measure(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		final int targedWidth = view.getMeasuredWidth();
		final int targedHeight = view.getMeasuredHeight();

		Animation a = new Animation() {

			protected void applyTransformation(float interpolatedTime, Transformation t) {

				super.applyTransformation(interpolatedTime, t);
				view.getLayoutParams().width = targedWidth;
				view.getLayoutParams().height = (int)(targedHeight*(1-interpolatedTime));
				view.requestLayout();
			}

			public boolean willChangeBounds() {
				return true;
			}
		};

		a.setDuration(duration);
		return a;	
	}
	
	/**
	 * Grows the height from 0 to the measured height at a fixed width; the layout params are not
	 * zeroed beforehand, so the view keeps its current size until the first frame.
	 */
	public Animation expands(final View view,long duration){

		view.setVisibility(View.VISIBLE);
		view.measure(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		final int targedWidth = view.getMeasuredWidth();
		final int targedHeight = view.getMeasuredHeight();

		Animation a = new Animation() {

			protected void applyTransformation(float interpolatedTime, Transformation t) {

				super.applyTransformation(interpolatedTime, t);
				view.getLayoutParams().width = targedWidth;
				view.getLayoutParams().height = (int)(targedHeight*interpolatedTime);
				view.requestLayout();
			}

			public boolean willChangeBounds() {
				return true;
			}
		};

		a.setDuration(duration);
		return a;	
	}
	
	// Halves the value as dp, converts it to pixels and scales it down on screens wider than 360dp
	float pxtodptoPX(float initpx){
		// For example, with 620 design units and a density of 2, the value is 310 dp and 620 px.
		float pxToDp =2;
		float dp = initpx/pxToDp;
		float dpi=Constants.applicationContext.getResources().getDisplayMetrics().density;
		int width = Constants.applicationContext.getResources().getDisplayMetrics().widthPixels;
		float px=dp*dpi;
		float calWidth =  dpi*360;
		// A 1080-pixel screen at density 2 is wider than 720, so 620 px becomes 620 * 360 / 405,
		// about 551.1.
		if(calWidth < width){
			px=px*((float)360/405);
		}
				
		return px;
	}
}
