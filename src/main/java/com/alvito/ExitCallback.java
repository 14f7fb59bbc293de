/*
 * When a video ad finishes, finishes the shown activity and calls AdActivity.k(), since
 * finishOnExit is always true.
 */
package com.alvito;

import unnamed.AdFinishedListener;

final class ExitCallback
  implements AdFinishedListener
{
  private final boolean finishOnExit;

  ExitCallback()
  {
    finishOnExit= true;
  }

  public final void onAdFinished() {
    if (finishOnExit)
    {
      AdActivity.activity.finish();
      AdActivity.k();
    }
  }

}
