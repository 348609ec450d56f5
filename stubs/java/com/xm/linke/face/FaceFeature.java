// Stands in for the camera SDK's face frame (com.xm.linke.face.FaceFeature).
package com.xm.linke.face;

public class FaceFeature {
}
