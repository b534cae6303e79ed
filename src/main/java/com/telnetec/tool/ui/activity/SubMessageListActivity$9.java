package com.telnetec.tool.ui.activity;
