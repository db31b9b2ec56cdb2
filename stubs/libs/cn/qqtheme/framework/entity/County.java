// Stand-in for AndroidPicker's cn.qqtheme.framework.entity.County: a named county. JSON form (as
// read with fastjson): {"areaName": "..."}.
package cn.qqtheme.framework.entity;

import java.io.Serializable;

public class County implements Serializable {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
