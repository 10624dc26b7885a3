package com.google.android.gms.games.leaderboard;

/**
 * Stand-in for a Play Games leaderboard entry (the game's server is not rebuilt here).
 */
public final class LeaderboardScore {
    private final long rawScore;

    public LeaderboardScore(long rawScore) {
        this.rawScore = rawScore;
    }

    public long getRawScore() {
        return rawScore;
    }
}
