package com.lorlanex.android.repository;

public class AppRepository {
}
