varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D starTexture;
uniform lowp float alpha;

void main() {
    lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);
    lowp vec4 star = texture2D(starTexture, textureCoordinate);
    gl_FragColor = vec4(mix(base.rgb, star.rgb, star.a * alpha), base.a);
}
