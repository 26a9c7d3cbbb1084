precision mediump float;
varying vec2 textureCoordinate;
varying vec4 v_color;
uniform sampler2D inputImageTexture;
void main() {
    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);
}
