package com.zalnodex.giftcodefree.adapter;

/**
 * One step of TileGameAdapter's intro: kind 0 closes the tile at pos, kind 1 opens it.
 */
class IntroStepRunnable implements Runnable {
    private final TileGameAdapter adapter;
    private final int pos;
    private final int kind;

    IntroStepRunnable(TileGameAdapter adapter, int pos, int kind) {
        this.adapter = adapter;
        this.pos = pos;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0)
            TileGameAdapter.closeIntroTile(adapter, pos);
        else
            TileGameAdapter.openIntroTile(adapter, pos);
    }
}
