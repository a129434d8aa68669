package com.velrono.data.models;

public class LearnSummaryModel {
}
