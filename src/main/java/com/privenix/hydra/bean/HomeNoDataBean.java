package com.privenix.hydra.bean;

/**
 * One row of the "no data" list (NoDataAdapter); only its title is shown.
 */
public class HomeNoDataBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
