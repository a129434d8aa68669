package com.velrono.data.server.cspro.response.csprovideo;

import java.io.Serializable;

/** A video task's homework. */
public class HomeworkInfo implements Serializable {
}
