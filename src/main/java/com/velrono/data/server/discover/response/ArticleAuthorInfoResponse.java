package com.velrono.data.server.discover.response;

public class ArticleAuthorInfoResponse {
}
