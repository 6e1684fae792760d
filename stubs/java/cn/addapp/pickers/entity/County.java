// Stand-in for the addapp pickers' County entity (an area id and name).
package cn.addapp.pickers.entity;

public class County extends Area {

    public County(String areaId, String areaName) {
        super(areaId, areaName);
    }
}
