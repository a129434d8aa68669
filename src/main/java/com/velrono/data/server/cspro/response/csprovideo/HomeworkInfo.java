package com.velrono.data.server.cspro.response.csprovideo;

/** A video task's homework. */
public class HomeworkInfo {
}
