package com.obtafen.base.common;

/**
 * The script receives the ordinal, so the order is part of the contract.
 */
public enum Event {
    Cancel,
    Click,
    Close,
    Complete,
    Error,
    Expose,
    Failure,
    NoAds,
    NoReward,
    Reward,
    Statistic,
    Success
}
