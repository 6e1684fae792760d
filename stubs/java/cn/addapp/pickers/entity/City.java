// Stand-in for the addapp pickers' City entity (an area id and name).
package cn.addapp.pickers.entity;

public class City {

    private final String areaId;
    private final String areaName;

    public City(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
