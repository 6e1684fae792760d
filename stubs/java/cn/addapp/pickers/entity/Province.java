// Stand-in for the addapp pickers' Province entity (an area id and name).
package cn.addapp.pickers.entity;

public class Province extends Area {

    public Province(String areaId, String areaName) {
        super(areaId, areaName);
    }
}
