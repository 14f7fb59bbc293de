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
// The high byte of the action holds the pointer index. The low byte, taken with 0xFF below, holds
// the action code.
int pointerIndex = event.getAction() >> 8;
boolean bReturn = true;

if (pointerIndex < event.getPointerCount()) {
switch (0xFF & event.getAction()) {
default:
	bReturn = false;
	break;
	
// 0 is down and 5 is a secondary pointer down. The first button under the point is pressed and
// remembers that pointer.
case 0:                            
case 5:
	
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
	
// On final up (1), only the first button still held is released.
case 1:
	
	int upIndex = 0;
	   
	while (true)
	{
		if (upIndex >= layout.buttons.size())
		{
			bReturn = false;
			break;
		}
		
		PromoLayout.PromoButton upButton = layout.buttons.get(upIndex);
		// A pointerId of -1 means the button is not held.
		if (upButton.pointerId != -1)
		{
			upButton.setActive(false);
			upButton.update();
			upButton.pointerId = -1;          
			break;    
		}

		upIndex++;
	}
	break;
	
// 6 is a secondary pointer up. It releases only the button held by that pointer.
case 6:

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
			pointerUpButton.pointerId = -1;
			break;    
	    }
	 
		pointerUpIndex++;      
	}
	break;

// 3 is cancel. Every held button is released.
case 3:

	for (PromoLayout.PromoButton cancelButton : layout.buttons)
	{
		cancelButton.setActive(false);
		cancelButton.update();
		cancelButton.pointerId = -1;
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
