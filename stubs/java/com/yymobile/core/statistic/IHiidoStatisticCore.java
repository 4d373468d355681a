// Stand-in for the host app's statistic service: the id of this install.
package com.yymobile.core.statistic;

public interface IHiidoStatisticCore {
    String getHdid();
}
