package com.velrono.data.server.response;

public class SubmitYunsishuAnswer {
}
