package com.pelrolio.tanzi.widget.floorview;

/**
 * The older comment holder's name for the floor builder.
 */
public class FloorViewFactory extends SubFloorFactory {
}
