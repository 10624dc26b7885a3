/*
 * Posted to the main thread by GameLoop so that endGame runs there.
 */
package com.obdeto.crazzycolors;

class GameEndRunnable implements Runnable {

    final GameLoop loop;

    GameEndRunnable(GameLoop loop) {
        this.loop = loop;
    }

    @Override
    public void run() {
        loop.activity.endGame();
    }

}
