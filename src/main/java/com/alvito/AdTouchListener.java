package com.alvito;

import android.view.MotionEvent;
import android.view.View;

import unnamed.PromoLayout;

/**
 * Presses and releases the promo buttons from raw touches on the ad container.
 */
final class AdTouchListener
implements View.OnTouchListener
{
public final boolean onTouch(View view, MotionEvent event)
{
PromoLayout layout = AdActivity.promoLayout;
// The high byte of the action holds the pointer index. The low byte, taken with ACTION_MASK below,
// holds the action code.
int pointerIndex = event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
boolean bReturn = true;

if (pointerIndex < event.getPointerCount()) {
switch (MotionEvent.ACTION_MASK & event.getAction()) {
default:
	bReturn = false;
	break;
	
// Down and a secondary pointer down: the first button under the point is pressed and remembers
// that pointer.
case MotionEvent.ACTION_DOWN:                            
case MotionEvent.ACTION_POINTER_DOWN:
	
	int x = (int)event.getX(pointerIndex);
	int y = (int)event.getY(pointerIndex);
	int downIndex = 0;
	
	while (true)
	{
		if (downIndex >= layout.buttons.size())
		{
			bReturn = false;
			break;
		}
		
		PromoLayout.PromoButton downButton = layout.buttons.get(downIndex);
		// Strict comparisons, so a touch exactly on an edge misses the button.
		if ((x > downButton.getLeft()) && (x < downButton.getRight()) && (y > downButton.getTop()) && (y < downButton.getBottom()))
		{
			downButton.setActive(true);
			downButton.touchX = x;
			downButton.touchY = y;
			downButton.pointerId = event.getPointerId(pointerIndex);
			downButton.update();				
			break;    
		}

		downIndex++;
	}
	break;
	
// On final up, only the first button still held is released.
case MotionEvent.ACTION_UP:
	
	int upIndex = 0;
	   
	while (true)
	{
		if (upIndex >= layout.buttons.size())
		{
			bReturn = false;
			break;
		}
		
		PromoLayout.PromoButton upButton = layout.buttons.get(upIndex);
		// An invalid pointer id means the button is not held.
		if (upButton.pointerId != MotionEvent.INVALID_POINTER_ID)
		{
			upButton.setActive(false);
			upButton.update();
			upButton.pointerId = MotionEvent.INVALID_POINTER_ID;          
			break;    
		}

		upIndex++;
	}
	break;
	
// A secondary pointer up releases only the button held by that pointer.
case MotionEvent.ACTION_POINTER_UP:

	int pointerUpIndex = 0;

	while (true)
	{
		if (pointerUpIndex >= layout.buttons.size())
		{
			bReturn = false;
			break;
		}
	      
		PromoLayout.PromoButton pointerUpButton = layout.buttons.get(pointerUpIndex);
		if (pointerUpButton.pointerId == event.getPointerId(pointerIndex))
		{
			pointerUpButton.setActive(false);
			pointerUpButton.update();
			pointerUpButton.pointerId = MotionEvent.INVALID_POINTER_ID;
			break;    
	    }
	 
		pointerUpIndex++;      
	}
	break;

// Cancel releases every held button.
case MotionEvent.ACTION_CANCEL:

	for (PromoLayout.PromoButton cancelButton : layout.buttons)
	{
		cancelButton.setActive(false);
		cancelButton.update();
		cancelButton.pointerId = MotionEvent.INVALID_POINTER_ID;
	}
	break;
}

}
else {
bReturn = false;
}

return bReturn;
}
}
