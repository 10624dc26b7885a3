/*
 * Background countdown that adds progressDelta to the activity's progress every 100 ms and posts a
 * ProgressUpdater to the main thread after each tick. It stops when progress reaches zero or
 * running is cleared, and only the first case posts GameEndRunnable.
 */
package com.obdeto.crazzycolors;

class GameLoop implements Runnable {

    final GameActivity activity;

    GameLoop(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.progress > 0 && activity.running) {
            // wait needs this object's monitor; wait(100) serves as the tick delay.
            synchronized (this) {
                try {
                    wait(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                activity.progress += GameActivity.progressDelta;
                // After a positive step, go back to draining at a rate scaled down by damping
                if (GameActivity.progressDelta > 0) {
                    GameActivity.progressDelta = (-GameActivity.progressDelta / activity.damping);
                }
            }
            activity.handler.post(new ProgressUpdater(this));
        }
        if (activity.running) {
            activity.handler.post(new GameEndRunnable(this));
        }
    }

}
