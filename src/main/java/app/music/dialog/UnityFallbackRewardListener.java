package app.music.dialog;

// The Unity video shown when the AppLovin one could not be.
public final class UnityFallbackRewardListener extends UnityRewardListener {

    public UnityFallbackRewardListener(RewardGate gate) {
        super(gate);
    }
}
