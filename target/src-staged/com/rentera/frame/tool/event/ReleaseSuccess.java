package com.rentera.frame.tool.event;

/**
 * Event sent through EventTool.
 */
public class ReleaseSuccess {
}
