package com.selrorex.model.application;

/**
 * The user's app rating.
 */
public interface IApplicationUseCase {
    Rate getRate();

    void setRate(Rate rate);
}
