// Stand-in for the addapp pickers' area entity: an area id and name, shared by Province, City and County.
package cn.addapp.pickers.entity;

public class Area {

    private final String areaId;
    private final String areaName;

    public Area(String areaId, String areaName) {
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
