/*
 * Decides whether a touch event should trigger a view. It returns true when a pointer goes down
 * inside the view, or when it moves into a view other than the last one it triggered. The instance
 * remembers that last view for each pointer id. A caller that shares one instance across several
 * views therefore gets one trigger per entry, not one per move event.
 */
package br.com.evvonex.sonsbrasildrum;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class TouchActions {
	/**
	 * Indexed by pointer id, so only ids 0 to 3 fit.
	 */
	private View ultimaViewPointer[] = new View[4];

	@SuppressLint("NewApi")
	public boolean isOver(View view, View parent, MotionEvent event) {
		boolean result = false;
		
		
		try		{	
			boolean isPointerOver = false;
			
			int action = event.getAction();
			int ptrId = event.getPointerId(0);
			// with several pointers, take the index encoded in the action
			if (event.getPointerCount() > 1){
				// For example, a second finger going down gives action 0x0105, and (0x0105 &
				// 0xff00) >>> 8 yields 1.
				ptrId = (action & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
			}
			
			// Both switches compare the whole action with its index bits. So ACTION_POINTER_2_DOWN
			// (0x0105) and ACTION_POINTER_3_DOWN catch the second and third fingers.
			switch (event.getAction()) {	  
			    case MotionEvent.ACTION_UP:
			    case MotionEvent.ACTION_POINTER_UP:
			    // The second and third pointers' releases also clear the pointer's remembered view.
			    case MotionEvent.ACTION_POINTER_2_UP:
			    case MotionEvent.ACTION_POINTER_3_UP:
			    	ultimaViewPointer[ptrId] = null;
			    	result = false;
					break;
			default:
				int[] locV = new int[2];
				view.getLocationInWindow(locV);
				
				int xL = locV[0], xR = locV[0] + view.getWidth();
				int yT = locV[1], yB = locV[1] + view.getHeight();
	
				int[] locP = new int[2];
				parent.getLocationInWindow(locP);	
				// Touch is shifted to window coordinates via parent, the same as the view bounds.
				float x = event.getX(event.findPointerIndex(ptrId)) + locP[0];
				float y = event.getY(event.findPointerIndex(ptrId)) + locP[1];
				
				// Edges count: for a view at x 100 with width 50, touches from 100 to 150
				// inclusive are inside.
				isPointerOver = xL <= x && xR >= x && yT <= y && yB >= y;
				
				if (isPointerOver)
			    	switch (event.getAction()) {
				    case MotionEvent.ACTION_DOWN:
				    case MotionEvent.ACTION_POINTER_DOWN:
				    case MotionEvent.ACTION_POINTER_2_DOWN:
				    case MotionEvent.ACTION_POINTER_3_DOWN:
				        result = true;
				        ultimaViewPointer[ptrId] = view;
						break;
				    case MotionEvent.ACTION_MOVE:
				        // Further moves within the same view return false until this pointer
				        // triggers a different view.
				        if (ultimaViewPointer[ptrId] != view) {
				        	result = true;
					        ultimaViewPointer[ptrId] = view;
				        }
				        break;
			    	}
			}
		}
		catch (Exception e)
		{
		}
		
		return result;
	}
}
