// Stand-in for the SVGA player (a renderer is not rebuilt): no .svga file is read or drawn.
package com.opensource.svgaplayer;

public class SVGADynamicEntity {
}
