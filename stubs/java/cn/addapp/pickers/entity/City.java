// Stand-in for the addapp pickers' City entity (an area id and name).
package cn.addapp.pickers.entity;

public class City extends Area {

    public City(String areaId, String areaName) {
        super(areaId, areaName);
    }
}
