package com.velrono.data.server.cspro.response;

public class CSProReportStudyMethodDetailResponse {
}
