package com.velrono.data.db.impl;

public class LocalDbHelperImpl {
}
