package com.velrono.data.db;

public class LocalDbHelper {
}
