package com.privenix.hydra.bean.home;

/**
 * A car news item of a city (/api/home/getNewsInfoListByAdCode, getNewsInfoListByTitle): the same
 * id, subject, imageUrl, createTime and hits as the home banner's {@link HomePicBean}.
 */
public class HomeNewsInfoListByCityCodeBean extends HomePicBean {
}
